/*
 * Plain mutable holder for a stored push notification. id and type identify the title, title and
 * year describe it, and content is the message text. There are no checks, so any field may be null
 * or 0.
 */
package com.gallelor.lotus.model;

/** A push notification as stored: the title it is about and what the message carried. */
public class PushModel {
    private String id;
    private String title;
    private String content;
    private int type;
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
