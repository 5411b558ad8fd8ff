package com.vise.bledemo.bean.community.alltopic.mytopic;

import java.io.Serializable;

public class TopicInfo implements Serializable {
}
