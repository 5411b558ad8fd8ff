/*
 * Declares the DBFlow table, stored in AppDataBase, that caches an article row. It is keyed by an
 * auto-incremented id and has name, type, author-name and user-id string columns.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class)
public class ArticleCacheModel extends BaseModel {

    @Column
    @PrimaryKey(autoincrement = true)
    public int articleId;

    @Column
    public java.lang.String articleName;

    @Column
    public java.lang.String articleType;

    @Column
    public java.lang.String authorName;

    @Column
    public java.lang.String userId;

}
