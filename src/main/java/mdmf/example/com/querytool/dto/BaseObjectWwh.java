package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * Reply whose data is a number; null when the reply has none.
 */
public class BaseObjectWwh extends BaseObject {
    private Integer data;

    @Override
    public boolean isNull() {
        return false;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
