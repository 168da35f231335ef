package com.fm.common.basebean;

/**
 * An event payload: a kind (what) and up to two objects; the setters chain.
 */
public class Message {
    private int what;
    private Object obj;
    private Object obj2;

    public int getWhat() {
        return what;
    }

    /**
     * Setters return this, so a payload builds in one expression, e.g. new
     * Message().setWhat(1).setObj(x).
     */
    public Message setWhat(int what) {
        this.what = what;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public Message setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public Object getObj2() {
        return obj2;
    }

    public Message setObj2(Object obj2) {
        this.obj2 = obj2;
        return this;
    }
}
