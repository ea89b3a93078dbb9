package galvonia.wolwal.mobile.f;

/**
 * Plain contact record; all five strings start null.
 */
public class ContactInfo {

    private String name;
    /**
     * Nothing here checks the format or emptiness of email or phone.
     */
    private String email;
    private String city;
    private String address;
    private String phone;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

}
