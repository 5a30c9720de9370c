package org.bravanor.ext.pa.mod651;

public class ControladorActionPerformedBase {
}
