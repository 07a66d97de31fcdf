/*
 * Holds one flag, need_relogin, which reads false until set. Its getter uses the boolean is-prefix
 * form.
 */
package com.misara.entity;

public class PwdEntity {
    private boolean need_relogin;

    public boolean isNeed_relogin() {
        return need_relogin;
    }

    public void setNeed_relogin(boolean need_relogin) {
        this.need_relogin = need_relogin;
    }


}
