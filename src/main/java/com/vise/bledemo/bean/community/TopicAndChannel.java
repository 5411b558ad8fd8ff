package com.vise.bledemo.bean.community;

import java.io.Serializable;

public class TopicAndChannel implements Serializable {
}
