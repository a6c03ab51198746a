package com.quavizo.mvplib.data;

/**
 * Row kind for BaseTypeRecyclerAdapter: "item" is a normal row, any other value a header row that
 * shows tag.
 */
public class BaseTypeBean {

    /**
     * Set by the field initializer, so Gson (which calls the no-arg constructor) keeps "item" for
     * rows whose JSON has no type. Serializable subclasses also get it back through this
     * constructor on deserialization.
     */
    private String type = "item";
    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
