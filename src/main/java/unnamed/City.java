/*
 * Plain data holder for one city, with an id, the state and region codes it belongs to, and its
 * name; because it is Serializable, instances can be written with Java object serialization.
 */
package unnamed;

import java.io.Serializable;

public class City implements Serializable {
     int cityId;



     int stateId;



     int regionCode;

    String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName( String cityName ) {
        this.cityName = cityName;
    }

    public void setRegionCode( int regionCode ) {
        this.regionCode = regionCode;
    }





    public void setStateId( int stateId ) {
        this.stateId = stateId;
    }


    public int getCityId() {
        return cityId;
    }

    public void setCityId( int cityId ) {
        this.cityId = cityId;
    }

}
