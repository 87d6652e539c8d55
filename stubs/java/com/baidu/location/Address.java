// Stand-in for the Baidu location SDK's Address (not served): a plain stand-in holding the city
// of a location fix.
package com.baidu.location;

public class Address {
    public final String city;

    public Address(String city) {
        this.city = city;
    }
}
