/*
 * User bean that persists itself to the file "hb_user_bean.txt" through FileUtil. fromFile reads
 * the stored object and copies its state into this instance.
 */
package com.renvivia.base.model.hongbao;

import com.renvivia.base.model.AbstractUser;
import com.renvivia.base.model.base.BaseBean;
import com.renvivia.base.utils.FileUtil;

public class HbUserBean extends AbstractUser  {

    private static final long serialVersionUID = 1L;

    public HbUserBean(){}

    @Override
    public boolean toFile() {
        // The old file is removed before writing, so a failed write leaves no stale copy behind.
        deleteFromFile();
        return FileUtil.objToFile(this, "hb_user_bean.txt");
    }

    @Override
    public BaseBean fromFile() {
        // Copies into this instance rather than returning the loaded object, so existing
        // references see the restored values.
        HbUserBean b = (HbUserBean) FileUtil.objFromFile("hb_user_bean.txt");
        copyFrom(b);
        return this;
    }

    @Override
    public boolean deleteFromFile() {
        return FileUtil.deleteObjFromFile("hb_user_bean.txt");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
