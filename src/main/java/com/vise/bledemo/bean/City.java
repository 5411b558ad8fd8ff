/*
 * Models the reverse-geocoding reply as nested objects: status at the top, then result, then
 * addressComponent holding city and province.
 */
package com.vise.bledemo.bean;

/**
 * 地图逆地理编码（geocoder?output=json&location=）的回复：status 为 "OK" 时 result 里有省市。
 */
public class City {

    private String status;
    /**
     * result is null when the reply has none, so a reader checks status and null before calling
     * getResult().getAddressComponent().
     */
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponent {
        private String city;
        private String province;

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }
}
