/*
 * Plain holder for one table row: list_item is the first column, list_content1 the second and
 * list_content2 an optional third. Each constructor sets some of the fields and leaves the rest
 * null, and SQLiteHandler fills rows through the setters.
 */
package com.selnelio.eweencyclopedia.adapter;

public class MainList {
    String list_item;
    String list_content1;
    String list_content2;

    public MainList() {
    }

    public MainList(String list_item) {
        this.list_item = list_item;
    }

    public MainList(String list_content1, String list_content2) {
        this.list_content1 = list_content1;
        this.list_content2 = list_content2;
    }

    public String getList_item() {
        return list_item;
    }

    public void setList_item(String list_item) {
        this.list_item = list_item;
    }

    public String getList_content1() {
        return list_content1;
    }

    public void setList_content1(String list_content1) {
        this.list_content1 = list_content1;
    }

    public String getList_content2() {
        return list_content2;
    }

    public void setList_content2(String list_content2) {
        this.list_content2 = list_content2;
    }
}
