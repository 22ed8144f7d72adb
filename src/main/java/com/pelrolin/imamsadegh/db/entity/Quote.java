/*
 * Plain holder for one quotes row as getAllPoem reads it, with the favourite flag kept as an
 * integer.
 */
package com.pelrolin.imamsadegh.db.entity;

/**
 * One row of the quotes table.
 */
public class Quote {
    private int id;
    private String body;
    private int is_favourist;
    private String name;

    public Quote(int id, String body, int is_favourist, String name) {
        this.id = id;
        this.body = body;
        this.is_favourist = is_favourist;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getName() {
        return name;
    }

    public int getIs_favourist() {
        return is_favourist;
    }

    /**
     * Changes only this object; updateDB must be called to store the flag.
     */
    public void setIs_favourist(int is_favourist) {
        this.is_favourist = is_favourist;
    }
}
