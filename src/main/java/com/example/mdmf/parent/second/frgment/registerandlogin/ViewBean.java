/*
 * Mutable holder for the form's display state in one mode. It stores visibility constants plus
 * drawable and string resource ids as plain ints. Every setter returns the same instance, so a
 * mode can be described in one chain, as the fragment's register setup does. The package-private
 * constructor limits creation to this package, where the fragment builds the login-mode instance.
 */
package com.example.mdmf.parent.second.frgment.registerandlogin;

public class ViewBean {
    /**
     * As the fragment uses them: `registerCode`, `loginPassworClean`, `loginAccountClean` and
     * `eyes` hold `View` visibility constants. `loginAccountIm`, `loginPasswordIm`, `eyesDrawable`
     * and `checkEventBg` hold drawable ids. `checkEvent`, `registerLogin`, `loginPasswordEd`,
     * `loginAccountEd` and `registerCodeStr` hold string ids.
     */
    private int registerCode,loginAccountIm,loginPasswordIm,checkEvent,registerLogin,loginPassworClean,
            loginAccountClean,eyes,eyesDrawable,loginPasswordEd,loginAccountEd,registerCodeStr,
            checkEventBg;

    /**
     * All 13 parameters are ints, so swapping two arguments compiles silently. Callers must follow
     * this exact order.
     */
    ViewBean(int registerCode, int loginAccountIm, int loginPasswordIm, int checkEvent, int registerLogin, int loginPassworClean,
             int loginAccountClean, int eyes, int eyesDrawable, int loginPasswordEd, int loginAccountEd, int registerCodeStr, int checkEventBg){
        this.registerCode = registerCode;
        this.loginAccountIm = loginAccountIm;
        this.loginPasswordIm = loginPasswordIm;
        this.checkEvent = checkEvent;
        this.registerLogin = registerLogin;
        this.loginPassworClean = loginPassworClean;
        this.loginAccountClean = loginAccountClean;
        this.eyes = eyes;
        this.eyesDrawable = eyesDrawable;
        this.loginPasswordEd = loginPasswordEd;
        this.loginAccountEd = loginAccountEd;
        this.registerCodeStr = registerCodeStr;
        this.checkEventBg = checkEventBg;
    }

    public int getRegisterCode() {
        return registerCode;
    }

    /**
     * Visibility of the code-request button, VISIBLE in register mode and GONE in login mode.
     */
    public ViewBean setRegisterCode(int registerCode) {
        this.registerCode = registerCode;
        return this;
    }

    public int getLoginAccountIm() {
        return loginAccountIm;
    }

    public ViewBean setLoginAccountIm(int loginAccountIm) {
        this.loginAccountIm = loginAccountIm;
        return this;
    }

    public int getLoginPasswordIm() {
        return loginPasswordIm;
    }

    public ViewBean setLoginPasswordIm(int loginPasswordIm) {
        this.loginPasswordIm = loginPasswordIm;
        return this;
    }

    public int getCheckEvent() {
        return checkEvent;
    }

    public ViewBean setCheckEvent(int checkEvent) {
        this.checkEvent = checkEvent;
        return this;
    }

    public int getRegisterLogin() {
        return registerLogin;
    }

    public ViewBean setRegisterLogin(int registerLogin) {
        this.registerLogin = registerLogin;
        return this;
    }

    public int getLoginPassworClean() {
        return loginPassworClean;
    }

    /**
     * Set to GONE unconditionally in register mode; in login mode it follows whether the password
     * field has text.
     */
    public ViewBean setLoginPassworClean(int loginPassworClean) {
        this.loginPassworClean = loginPassworClean;
        return this;
    }

    public int getLoginAccountClean() {
        return loginAccountClean;
    }

    /**
     * Recomputed from the account field's text in both modes, so it reflects that field's state
     * when the bean was built.
     */
    public ViewBean setLoginAccountClean(int loginAccountClean) {
        this.loginAccountClean = loginAccountClean;
        return this;
    }

    public int getEyes() {
        return eyes;
    }

    public ViewBean setEyes(int eyes) {
        this.eyes = eyes;
        return this;
    }

    public int getEyesDrawable() {
        return eyesDrawable;
    }

    public ViewBean setEyesDrawable(int eyesDrawable) {
        this.eyesDrawable = eyesDrawable;
        return this;
    }

    public int getLoginPasswordEd() {
        return loginPasswordEd;
    }

    /**
     * String id used as the password field's hint, either the password hint or the code hint
     * depending on mode.
     */
    public ViewBean setLoginPasswordEd(int loginPasswordEd) {
        this.loginPasswordEd = loginPasswordEd;
        return this;
    }

    public int getLoginAccountEd() {
        return loginAccountEd;
    }

    public ViewBean setLoginAccountEd(int loginAccountEd) {
        this.loginAccountEd = loginAccountEd;
        return this;
    }

    public int getRegisterCodeStr() {
        return registerCodeStr;
    }

    /**
     * String id for the code button's label; the forgotten-password variant replaces the default
     * here.
     */
    public ViewBean setRegisterCodeStr(int registerCodeStr) {
        this.registerCodeStr = registerCodeStr;
        return this;
    }

    public int getCheckEventBg() {
        return checkEventBg;
    }

    /**
     * Drawable id for the submit button's background. Only the constructor sets it in the
     * fragment, so register mode inherits it from the presenter's bean.
     */
    public ViewBean setCheckEventBg(int checkEventBg) {
        this.checkEventBg = checkEventBg;
        return this;
    }
}
