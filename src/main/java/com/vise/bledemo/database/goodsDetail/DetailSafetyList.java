/*
 * Holds four String fields with setters and getters that store and return them unchanged.
 */
package com.vise.bledemo.database.goodsDetail;

public class DetailSafetyList {

    /**
     * Left out of toString, so logs of an instance do not show it.
     */
    private String img;
    private String ingredientsId;
    private String name;
    private String numTitle;

    @Override
    public String toString() {
        // Prints ingredientsId, name and numTitle only; a null field appears as 'null' inside the
        // quotes.
        return "DetailSafetyList{" +
                "ingredientsId='" + ingredientsId + '\'' +
                ", name='" + name + '\'' +
                ", numTitle='" + numTitle + '\'' +
                '}';
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Stored as a String with no format or emptiness check.
     */
    public void setIngredientsId(String ingredientsId) {
        this.ingredientsId = ingredientsId;
    }

    public String getIngredientsId() {
        return ingredientsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNumTitle(String numTitle) {
        this.numTitle = numTitle;
    }

    public String getNumTitle() {
        return numTitle;
    }
}
