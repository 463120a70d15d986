/*
 * xUtils maps this class to the history table by its annotations.
 */
package com.braterex.tupianyasuo.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One recorded image in the history table.
 */
@Table(name = "history")
public class HistoryInfo {
    /**
     * autoGen lets the database assign id on save, so new rows leave it at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "path")
    private String path;
    @Column(name = "date")
    private String date;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
