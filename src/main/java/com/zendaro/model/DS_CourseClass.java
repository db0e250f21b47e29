/*
 * Holds a course class ID and name; the public fields and their accessors share the same storage,
 * so an update through either route is seen by both.
 */
package com.zendaro.model;

public class DS_CourseClass {
    public int CourseClassID;// //课程类ID
    public String CourseClassName;// //课程类名称

    public int getCourseClassID() {
        return CourseClassID;
    }

    public void setCourseClassID(int courseClassID) {
        CourseClassID = courseClassID;
    }

    public String getCourseClassName() {
        return CourseClassName;
    }

    public void setCourseClassName(String courseClassName) {
        CourseClassName = courseClassName;
    }
}
