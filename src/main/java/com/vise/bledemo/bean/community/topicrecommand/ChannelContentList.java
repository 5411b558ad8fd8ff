package com.vise.bledemo.bean.community.topicrecommand;

import java.io.Serializable;

public class ChannelContentList implements Serializable {
}
