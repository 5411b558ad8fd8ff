package com.vise.bledemo.bean.relativeme;

import java.io.Serializable;

public class User implements Serializable {
}
