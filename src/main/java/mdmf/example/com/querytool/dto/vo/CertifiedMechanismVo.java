/*
 * Wraps a single MechanismBean payload under data, and its isNull override reports false whatever
 * data holds.
 */
package mdmf.example.com.querytool.dto.vo;

import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.MechanismBean;

public class CertifiedMechanismVo extends BaseObject {
    /**
     * Null until setData runs; getData returns that same reference.
     */
    private MechanismBean data;

    @Override
    public boolean isNull() {
        return false;
    }

    public MechanismBean getData() {
        return data;
    }

    public void setData(MechanismBean data) {
        this.data = data;
    }
}
