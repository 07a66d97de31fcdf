/*
 * Holds four Strings for one tag, name, bg_color, boder_color and font_color, with plain accessors
 * and a toString for display.
 */
package com.misara.entity;

public class NewProductTagEntity {
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBoder_color() {
        return boder_color;
    }

    public void setBoder_color(String boder_color) {
        this.boder_color = boder_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    private String name;
    private String font_color;
    private String boder_color;
    private String bg_color;

    /**
     * Lists the fields in declaration order, each quoted, so an unset one prints as 'null'; with
     * name A, font_color #fff and the rest unset it gives NewProductTagEntity{name='A',
     * font_color='#fff', boder_color='null', bg_color='null'}.
     */
    @Override
    public String toString() {
        return "NewProductTagEntity{" +
                "name='" + name + '\'' +
                ", font_color='" + font_color + '\'' +
                ", boder_color='" + boder_color + '\'' +
                ", bg_color='" + bg_color + '\'' +
                '}';
    }
}
