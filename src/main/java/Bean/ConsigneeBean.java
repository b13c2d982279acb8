/*
 * Carries one consignee record: name, phone, address, province and city codes, a type code, a
 * driver name, a truck licence number and a default flag. It is a plain serializable holder;
 * values come in through the ten-argument constructor or the setters, and nothing is validated or
 * derived.
 */
package Bean;

import java.io.Serializable;

public class ConsigneeBean implements Serializable {

    private String address;
    private int cityCode;
    private String driverName;
    private int id;
    /**
     * Default flag; its getter is named is_default() and its setter setIs_default, following the
     * field name rather than the usual isX/setX pairing, so callers must use those exact names.
     */
    private boolean is_default;
    private String name;
    private String phoneNumber;
    private int provinceCode;
    private String truckLicenseNumber;
    private int type;

    /**
     * No-argument constructor leaves the strings null, the numeric codes 0 and the default flag
     * false.
     */
    public ConsigneeBean(){};

    /**
     * Parameter order differs from field order: type comes before driverName and
     * truckLicenseNumber, and is_default comes last, so positional callers must follow this
     * signature.
     */
    public ConsigneeBean(String address, int cityCode, int id, String name, String phoneNumber, int provinceCode,
                         int type,String driverName,String truckLicenseNumber,boolean is_default){
        this.address=address;
        this.cityCode=cityCode;
        this.id=id;
        this.name=name;
        this.phoneNumber=phoneNumber;
        this.provinceCode=provinceCode;
        this.type=type;
        this.driverName=driverName;
        this.truckLicenseNumber=truckLicenseNumber;
        this.is_default=is_default;
    }

    public String getAddress() {
        return address;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getTruckLicenseNumber() {
        return truckLicenseNumber;
    }

    public int getType() {
        return type;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTruckLicenseNumber(String truckLicenseNumber) {
        this.truckLicenseNumber = truckLicenseNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Includes address, codes, id, name and phone, but not the driver name, truck licence number
     * or default flag.
     */
    @Override
    public String toString() {
        return "ConsigneeBean{" +
                "address='" + address + '\'' +
                ", cityCode=" + cityCode +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", provinceCode=" + provinceCode +
                ", type=" + type +
                '}';
    }
}
