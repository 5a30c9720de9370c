package org.bravanor.ext.pa.mod651.logica.xml.jaxb;

public class ObjectFactory {
}
