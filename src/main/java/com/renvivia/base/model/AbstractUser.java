/*
 * Holds the id, name, mobile and avatar shared by account beans, with a field-by-field copy and a
 * readable text form.
 */
package com.renvivia.base.model;

import com.renvivia.base.model.base.BaseBean;

/**
 * What every kind of account has in common.
 */
public abstract class AbstractUser extends BaseBean {

    /**
     * Must stay 1 for copies saved earlier to be read back.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String mobile;
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * A null user leaves this one unchanged.
     */
    public void copyFrom(AbstractUser user) {
        if (user != null) {
            // Copies the id too, so afterwards this object stands for the same account as user.
            setId(user.getId());
            userName = user.userName;
            mobile = user.mobile;
            avatar = user.avatar;
        }
    }

    @Override
    public String toString() {
        return "AbstractUser{id=" + getId() + ", userName='" + userName + "', mobile='" + mobile
                + "', avatar='" + avatar + "'}";
    }
}
