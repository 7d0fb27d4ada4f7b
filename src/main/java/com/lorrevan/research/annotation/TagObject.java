package com.lorrevan.research.annotation;

/**
 * Element of AnnotationTestObject's tag list.
 */
public class TagObject {

}
