/*
 * Plain DBFlow model whose public fields File_notuploaded_Table reads and writes; isnotupload
 * defaults to 0.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class File_notuploaded extends BaseModel {

    public int id;

    public String file_name;

    public String user_id;

    public String path;

    public int isnotupload=0;
}
