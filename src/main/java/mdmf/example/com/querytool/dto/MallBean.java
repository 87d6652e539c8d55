/*
 * A bean with only the Long key did, exposed through the BaseBean getDid/setDid overrides; did
 * stays null after the empty constructor.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class MallBean extends BaseBean {

    private Long did;

    public MallBean(Long did) {
        this.did = did;
    }

    public MallBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }
}
