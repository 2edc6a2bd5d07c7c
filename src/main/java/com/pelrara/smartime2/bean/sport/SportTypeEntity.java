/*
 * Pairs an int sport type with a display name. Either value can be given at construction or set
 * later.
 */
package com.pelrara.smartime2.bean.sport;

public class SportTypeEntity {
    private int type;
    private String sportName;

    public SportTypeEntity(int type, String sportName) {
        this.type = type;
        this.sportName = sportName;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0 and sportName null until the setters are called.
     */
    public SportTypeEntity() {
    }
}
