/*
 * Maps education levels between numeric ids 0 to 8 and their Chinese display labels, with a lookup
 * in each direction that scans values().
 */
package com.peltaren.common.datasource;

public enum EducationSource {
    EDUCATION_UNLIMITED(0,"学历不限"),
    JUNIOR_MIDDLE_SCHOOL(1,"初中及以下"),
    HIGh_SCHOOL(2,"高中"),
    SPECIAL_SCHOOL(3,"中专/中技"),
    JUNIOR_COLLEGE(4,"大专"),
    UNDERGRADUATE(5,"本科"),
    MASTER(6,"硕士"),
    MAB(7,"MBA/EMBA"),
    DOCTOR(8,"博士");

    private String name;
    private int id;

    EducationSource(int id,String name){
        this.name = name;
        this.id = id;
    }

    /**
     * Returns null when no constant has the id; for example, getName(9) gives null.
     */
    public static String getName(int id){
        for (EducationSource e:values()){
            if (e.getId() == id){
                return e.name;
            }
        }
        return null;
    }

    /**
     * An unknown label gives 0, which is also the id of EDUCATION_UNLIMITED, so a miss cannot be
     * told apart from that level. The name must not be null, because equals is called on it.
     */
    public static int getCode(String name){
        for (EducationSource e:values()){
            if (name.equals(e.getName())){
                return e.id;
            }
        }
        return 0;
    }

    public int getId() {
        return id;
    }

    /**
     * The setters change the shared enum constant for the whole process, which alters what both
     * static lookups return.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
