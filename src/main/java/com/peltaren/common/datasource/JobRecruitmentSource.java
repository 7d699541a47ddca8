/*
 * An enum with no constants; values() returns an empty array.
 */
package com.peltaren.common.datasource;

public enum JobRecruitmentSource {
    ;
}
