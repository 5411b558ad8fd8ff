package com.vise.bledemo.bean.community.userdetailpage.usedproduct;

import java.io.Serializable;

public class GoodsComment implements Serializable {
}
