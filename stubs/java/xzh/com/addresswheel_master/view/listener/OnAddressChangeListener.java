// Stand-in for the AddressWheel module's listener (not served): receives the picked address.
package xzh.com.addresswheel_master.view.listener;

public interface OnAddressChangeListener {
    void onAddressChange(String province, String city, String district);
}
