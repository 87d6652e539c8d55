package mdmf.example.com.querytool.base;

/**
 * Base of the beans stored through greenDAO. did is the row key ("_id"); DaoManager copies it
 * from a stored row onto a new bean so that an update overwrites that row.
 */
public abstract class BaseBean {

    public abstract Long getDid();

    public abstract void setDid(Long did);
}
