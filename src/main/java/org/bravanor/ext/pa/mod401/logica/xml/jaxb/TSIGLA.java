/*
 * Enum of the two-letter abbreviations for street type names in addresses. Each constant name is
 * itself the XML value, so value() returns name() and fromValue relies on valueOf, with no stored
 * string field.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

/**
 * tipo simple para las distintas siglas de los nombres de vías
 * 
 * 
 */
@XmlEnum
public enum TSIGLA {

    AC,
    AD,
    AG,
    AL,
    AP,
    AR,
    AT,
    AU,
    AV,
    AY,
    BD,
    BJ,
    BL,
    BO,
    BR,
    BV,
    CA,
    CC,
    CD,
    CE,
    CG,
    CH,
    CJ,
    CL,
    CM,
    CN,
    CO,
    CP,
    CR,
    CS,
    CT,
    CZ,
    DP,
    DS,
    EC,
    ED,
    EM,
    EN,
    ER,
    ES,
    EX,
    FC,
    FN,
    GL,
    GR,
    GV,
    HT,
    JR,
    LD,
    LG,
    LM,
    LR,
    MC,
    ML,
    MN,
    MS,
    MT,
    MZ,
    OV,
    PA,
    PB,
    PC,
    PD,
    PE,
    PG,
    PI,
    PJ,
    PL,
    PO,
    PQ,
    PR,
    PS,
    PT,
    PU,
    PY,
    PZ,
    QT,
    RB,
    RC,
    RD,
    RM,
    RP,
    RR,
    RT,
    RU,
    SA,
    SB,
    SC,
    SD,
    SL,
    TI,
    TL,
    TN,
    TO,
    TR,
    TS,
    TV,
    UR,
    VD,
    VI,
    VL,
    VP,
    ZO;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf is exact and case-sensitive: "av" or an unlisted code throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static TSIGLA fromValue(String v) {
        return valueOf(v);
    }

}
