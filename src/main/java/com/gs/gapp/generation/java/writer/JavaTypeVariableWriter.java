package com.gs.gapp.generation.java.writer;

/**
 * Adds nothing, so this kind of type is written entirely by JavaTypeWriter.
 */
public class JavaTypeVariableWriter extends JavaTypeWriter {

}
