/*
 * Plain data holder for one state, pairing its numeric id with the name that StateAdapter shows in
 * each row.
 */
package unnamed;

public class State {
    int stateId;

    public String getStateName() {
        return stateName;
    }

    public void setStateName( String stateName ) {
        this.stateName = stateName;
    }

    String stateName;


    public int getStateId() {
        return stateId;
    }

    public void setStateId( int stateId ) {
        this.stateId = stateId;
    }
}
