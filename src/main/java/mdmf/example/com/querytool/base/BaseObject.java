package mdmf.example.com.querytool.base;

/**
 * Base of every server reply: {code, message, data}. fastjson fills it through the setters, so
 * each subclass keeps a public no-argument constructor; data is declared by the subclass.
 * RequestUtil sets code to the HTTP status when the reply is not 200.
 */
public abstract class BaseObject {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public abstract boolean isNull();
}
