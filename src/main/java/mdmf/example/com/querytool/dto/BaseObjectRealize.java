/*
 * Carries a reply's data as a single String; isNull returns false whatever data holds, even when
 * it is null.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * Reply whose data is plain text.
 */
public class BaseObjectRealize extends BaseObject {
    private String data;

    @Override
    public boolean isNull() {
        return false;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
