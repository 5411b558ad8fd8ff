package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

public class PopUpConfirm implements Serializable {
}
