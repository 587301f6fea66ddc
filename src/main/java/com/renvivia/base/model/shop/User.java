/*
 * A user type whose persistence methods do nothing: saving and deleting report false, and loading
 * yields null.
 */
package com.renvivia.base.model.shop;

import com.renvivia.base.model.AbstractUser;
import com.renvivia.base.model.base.BaseBean;

public class User extends AbstractUser {

    @Override
    public boolean toFile() {
        return false;
    }

    @Override
    public BaseBean fromFile() {
        return null;
    }

    @Override
    public boolean deleteFromFile() {
        return false;
    }
}
