/*
 * Holds one house listing as a flat set of fields, each with a getter and setter, plus a selection
 * flag. Every field is a String except id, a boxed Long, and isCheck, a boolean. Distances,
 * prices, floors, coordinates and costs therefore all arrive as text and must be parsed by whoever
 * computes with them. No method validates or derives anything: a new instance has every object
 * field null and isCheck false, and toString reports only the flag.
 */
package com.pelvinia.rooshi.entity;

public class HouseVo {

    /**
     * Area figure kept as text; no unit or format is enforced here.
     */
    private String acreage;
    private String address;
    private String airconditioningcosts;
    private String area;
    private String brokerid;
    private String bus;
    private String createtime;
    private String createuser;
    private String decoration;
    private String distancebus;
    private String distancesubway;
    /**
     * Like the other money fields (price, parkingfee, propertycosts, airconditioningcosts), stored
     * as a String; parse with BigDecimal to keep exact decimals.
     */
    private String earnestmoney;
    private String estshow;
    private String face;
    /**
     * floorat and floorup are two independent strings; nothing here checks one against the other.
     */
    private String floorat;
    private String floorup;
    private String grade;
    private String housegift;
    private String houseno;
    /**
     * The only numeric key field, boxed so it can be null before it is set. Compare two ids with
     * equals: == on Long compares references and gives false for equal values outside the cached
     * range -128 to 127.
     */
    private Long id;
    /**
     * One String for all images; the class does no splitting, so any multi-image format is up to
     * callers.
     */
    private String images;
    /**
     * Coordinates are text; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String mating;
    private String minimumleaseperiod;
    private String modifytime;
    private String modifyuser;
    private String name;
    private String officepattern;
    private String parkingfee;
    /**
     * parkingnum is text too, so a count such as 12 arrives as "12" and needs Integer.parseInt
     * before arithmetic.
     */
    private String parkingnum;
    private String price;
    private String pricetype;
    private String propertycosts;
    private String propertytype;
    private String realestateid;
    /**
     * Four generic remark slots; this class gives them no meaning beyond their numbers.
     */
    private String remarks1;
    private String remarks2;
    private String remarks3;
    private String remarks4;
    private String road;
    /**
     * Unlike id, this identifier is a String, so the two cannot be compared directly.
     */
    private String sourceId;
    private String status;
    private String subwayline;
    private String subwaystate;
    private String type;
    private String workstation;
    /**
     * Package-private rather than private, and explicitly false, which is the default a boolean
     * takes anyway; code in the same package can set it without the setter.
     */
    boolean isCheck=false;

    public String getAcreage() {
        return acreage;
    }

    public String getAddress() {
        return address;
    }

    public String getAirconditioningcosts() {
        return airconditioningcosts;
    }

    public String getArea() {
        return area;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public String getBus() {
        return bus;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getDecoration() {
        return decoration;
    }

    public String getDistancebus() {
        return distancebus;
    }

    public String getDistancesubway() {
        return distancesubway;
    }

    public String getEarnestmoney() {
        return earnestmoney;
    }

    public String getEstshow() {
        return estshow;
    }

    public String getFace() {
        return face;
    }

    public String getFloorat() {
        return floorat;
    }

    public String getFloorup() {
        return floorup;
    }

    public String getGrade() {
        return grade;
    }

    public String getHousegift() {
        return housegift;
    }

    public String getHouseno() {
        return houseno;
    }

    /**
     * May return null; unboxing it into a long then throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    /**
     * Returns the raw text; callers that need a number must parse it and handle null.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMating() {
        return mating;
    }

    public String getMinimumleaseperiod() {
        return minimumleaseperiod;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public String getName() {
        return name;
    }

    public String getOfficepattern() {
        return officepattern;
    }

    public String getParkingfee() {
        return parkingfee;
    }

    public String getParkingnum() {
        return parkingnum;
    }

    public String getPrice() {
        return price;
    }

    public String getPricetype() {
        return pricetype;
    }

    public String getPropertycosts() {
        return propertycosts;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public String getRealestateid() {
        return realestateid;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public String getRoad() {
        return road;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubwayline() {
        return subwayline;
    }

    public String getSubwaystate() {
        return subwaystate;
    }

    public String getType() {
        return type;
    }

    public String getWorkstation() {
        return workstation;
    }

    /**
     * Paired with setCheck, so bean-style tools see a property called check, while field-reading
     * serializers see isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirconditioningcosts(String airconditioningcosts) {
        this.airconditioningcosts = airconditioningcosts;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    /**
     * Changes the selection flag only; no other field is touched.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setDistancebus(String distancebus) {
        this.distancebus = distancebus;
    }

    public void setDistancesubway(String distancesubway) {
        this.distancesubway = distancesubway;
    }

    public void setEarnestmoney(String earnestmoney) {
        this.earnestmoney = earnestmoney;
    }

    public void setEstshow(String estshow) {
        this.estshow = estshow;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFloorat(String floorat) {
        this.floorat = floorat;
    }

    public void setFloorup(String floorup) {
        this.floorup = floorup;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHousegift(String housegift) {
        this.housegift = housegift;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMating(String mating) {
        this.mating = mating;
    }

    public void setMinimumleaseperiod(String minimumleaseperiod) {
        this.minimumleaseperiod = minimumleaseperiod;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficepattern(String officepattern) {
        this.officepattern = officepattern;
    }

    public void setParkingfee(String parkingfee) {
        this.parkingfee = parkingfee;
    }

    public void setParkingnum(String parkingnum) {
        this.parkingnum = parkingnum;
    }

    /**
     * Stored verbatim with no format check; pricetype is a separate field that this setter leaves
     * unchanged.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setPropertycosts(String propertycosts) {
        this.propertycosts = propertycosts;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public void setRealestateid(String realestateid) {
        this.realestateid = realestateid;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubwayline(String subwayline) {
        this.subwayline = subwayline;
    }

    public void setSubwaystate(String subwaystate) {
        this.subwaystate = subwaystate;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every other setter here, stores the value as given, null included.
     */
    public void setWorkstation(String workstation) {
        this.workstation = workstation;
    }

    /**
     * Includes only isCheck, so a new instance prints HouseVo{isCheck=false}, and two different
     * houses with the same flag print the same text.
     */
    @Override
    public String toString() {
        return "HouseVo{" +
                "isCheck=" + isCheck +
                '}';
    }
}
