package com.vise.bledemo.bean.community.alltopic;

import java.io.Serializable;

public class TopicCategory implements Serializable {
}
