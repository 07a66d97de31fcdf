/*
 * One user review: comment id, username, score, date, content, result, use count and is_useful.
 * score and use_count are Strings, so displaying them needs no conversion, but arithmetic needs
 * parsing, and sorting them as text puts "10" before "9".
 */
package com.misara.entity;

/**
 * One user review.
 */
public class CommentlistEntity {
    /**
     * The int fields read 0 when unset.
     */
    private int platform_comment_id;
    private String username;
    private String score;
    private String create_date;
    private String content;
    private String result;
    private String use_count;
    /**
     * This is an int, not a boolean.
     */
    private int is_useful;

    public int getPlatform_comment_id() {
        return platform_comment_id;
    }

    public void setPlatform_comment_id(int platform_comment_id) {
        this.platform_comment_id = platform_comment_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUse_count() {
        return use_count;
    }

    public void setUse_count(String use_count) {
        this.use_count = use_count;
    }

    public int getIs_useful() {
        return is_useful;
    }

    public void setIs_useful(int is_useful) {
        this.is_useful = is_useful;
    }
}
