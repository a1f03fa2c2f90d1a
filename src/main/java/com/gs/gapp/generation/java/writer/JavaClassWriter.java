/*
 * Uses JavaBaseClassWriter's class output unchanged and adds no behaviour.
 */
package com.gs.gapp.generation.java.writer;

public class JavaClassWriter extends JavaBaseClassWriter {

}
