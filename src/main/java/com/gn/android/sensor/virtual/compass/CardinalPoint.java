package com.gn.android.sensor.virtual.compass;

/**
 * A model of the possible compass points.
 */
public enum CardinalPoint
{

    //region Fields

    /**
     * North side of the compass.
     */
    N
            (354.3750000000001, 0.0, 5.625, "N", "N", "North", "Tramontana"),

    /**
     * Interval between north and north-northeast.
     */
    NBE
            (5.625000000000001, 11.25, 16.875, "NbE", "N by E", "North by east", "Quarto di Tramontana verso Greco"),

    /**
     * Interval between north and northeast.
     */
    NNE
            (16.87500000000001, 22.5, 28.125, "NNE", "NNE", "North-northeast", "Greco-Tramontana"),

    /**
     * Interval between northeast and north.
     */
    NEBN
            (28.12500000000001, 33.75, 39.375, "NEbN", "NE by N", "Northeast by north", "Quarto di Greco verso Tramontana"),

    /**
     * Northeast side of the compass.
     */
    NE
            (39.37500000000001, 45.0, 50.625, "NE", "NE", "Northeast", "Greco"),

    /**
     * Interval between northeast and east.
     */
    NEBE
            (50.62500000000001, 56.25, 61.875, "NEbE", "NE by E", "Northeast by east", "Quarto di Greco verso Levante"),

    /**
     * Interval between east and northeast.
     */
    ENE
            (61.87500000000001, 67.5, 73.125, "ENE", "ENE", "East-northeast", "Greco-Levante"),

    /**
     * Interval between east and north.
     */
    EBN
            (73.12500000000001, 78.75, 84.375, "EbN", "E by N", "East by north", "Quarto di Levante verso Greco"),

    /**
     * East side of the compass.
     */
    E
            (84.37500000000001, 90.0, 95.625, "E", "E", "East", "Levante"),

    /**
     * Interval between east and south.
     */
    EBS
            (95.62500000000001, 101.25, 106.875, "EbS", "E by S", "East by south", "Quarto di Levante verso Scirocco"),

    /**
     * Interval between east and southeast.
     */
    ESE
            (106.87500000000001, 112.5, 118.125, "ESE", "ESE", "East-southeast", "Levante-Scirocco"),

    /**
     * Interval between southeast and east.
     */
    SEBE
            (118.12500000000001, 123.75, 129.375, "SEbE", "SE by E", "Southeast by east", "Quarto di Scirocco verso Levante"),

    /**
     * Southeast side of the compass.
     */
    SE
            (129.3750000000001, 135.0, 140.625, "SE", "SE", "Southeast", "Scirocco"),

    /**
     * Interval between southeast and south.
     */
    SEBS
            (140.6250000000001, 146.25, 151.875, "SEbS", "SE by S", "Southeast by south", "Quarto di Scirocco verso Ostro"),

    /**
     * Interval between south and southeast.
     */
    SSE
            (151.8750000000001, 157.5, 163.125, "SSE", "SSE", "South-southeast", "Ostro-Scirocco"),

    /**
     * Interval between south and east.
     */
    SBE
            (163.1250000000001, 168.75, 174.375, "SbE", "S by E", "South by east", "Quarto di Ostro verso Scirocco"),

    /**
     * South side of the compass.
     */
    S
            (174.3750000000001, 180.0, 185.625, "S", "S", "South", "Ostro"),

    /**
     * Interval between south and west.
     */
    SBW
            (185.6250000000001, 191.25, 196.875, "SbW", "S by W", "South by west", "Quarto di Ostro verso Libeccio"),

    /**
     * Interval between south and southwest.
     */
    SSW
            (196.8750000000001, 202.5, 208.125, "SSW", "SSW", "South-southwest", "Ostro-Libeccio"),

    /**
     * Interval between southwest and south.
     */
    SWBS
            (208.1250000000001, 213.75, 219.375, "SWbS", "SW by S", "Southwest by south", "Quarto di Libeccio verso Ostro"),

    /**
     * Southwest side of the compass.
     */
    SW
            (219.3750000000001, 225.0, 230.625, "SW", "SW", "Southwest", "Libeccio"),

    /**
     * Interval between southwest and west.
     */
    SWBW
            (230.6250000000001, 236.25, 241.875, "SWbW", "SW by W", "Southwest by west", "Quarto di Libeccio verso Ponente"),

    /**
     * Interval between west and southwest.
     */
    WSW
            (241.8750000000001, 247.5, 253.125, "WSW", "WSW", "West-southwest", "Ponente-Libeccio"),

    /**
     * Interval between west and south.
     */
    WBS
            (253.1250000000001, 258.75, 264.375, "WbS", "W by S", "West by south", "Quarto di Ponente verso Libeccio"),

    /**
     * West side of the compass.
     */
    W
            (264.3750000000001, 270.0, 275.625, "W", "W", "West", "Ponente"),

    /**
     * Interval between west and north.
     */
    WBN
            (275.6250000000001, 281.25, 286.875, "WbN", "W by N", "West by north", "Quarto di Ponente verso Maestro"),

    /**
     * Interval between west and northwest.
     */
    WNW
            (286.8750000000001, 292.5, 298.125, "WNW", "WNW", "West-northwest", "Maestro-Ponente"),

    /**
     * Interval between northwest and west.
     */
    NWBW
            (298.1250000000001, 303.75, 309.375, "NWbW", "NW by W", "Northwest by west", "Quarto di Maestro verso Ponente"),

    /**
     * Northwest side of the compass.
     */
    NW
            (309.3750000000001, 315.0, 320.625, "NW", "NW", "Northwest", "Maestro"),

    /**
     * Interval between northwest and north.
     */
    NWBN
            (320.6250000000001, 326.25, 331.875, "NWbN", "NW by N", "Northwest by north", "Quarto di Maestro verso Tramontana"),

    /**
     * Interval between north and northwest.
     */
    NNW
            (331.8750000000001, 337.5, 343.125, "NNW", "NNW", "North-northwest", "Maestro-Tramontana"),

    /**
     * Interval between north and west.
     */
    NBW
            (343.1250000000001, 348.75, 354.375, "NbW", "N by W", "North by west", "Quarto di Tramontana verso Maestro");

    /**
     * The start degree of the compass cardinal degree interval.
     */
    private final double startDegrees;

    /**
     * The middle degree of the compass cardinal degree interval.
     */
    public final double middleDegrees;

    /**
     * The end degree of the compass cardinal degree interval.
     */
    private final double endDegrees;

    /**
     * The short abbreviation of the compass cardinal degree interval.
     */
    public final String shortAbbreviation;

    /**
     * The long abbreviation of the compass cardinal degree interval.
     */
    public final String longAbbreviation;

    /**
     * The compass point.
     */
    private final String compassPoint;

    /**
     * The traditional wind point.
     */
    private final String traditionalWindPoint;

    //endregion

    //region Constructor

    /**
     * Creates a new compass cardinal instance.
     *
     * @param startDegrees         The start degree of the compass cardinal degree interval. Must not be negative.
     * @param middleDegrees        The middle degree of the compass cardinal degree interval. Must not be negative.
     * @param endDegrees           The end degree of the compass cardinal degree interval. Must not be negative.
     * @param shortAbbreviation    The short abbreviation of the compass cardinal degree interval.
     * @param longAbbreviation     The long abbreviation of the compass cardinal degree interval.
     * @param compassPoint         The compass point.
     * @param traditionalWindPoint The traditional wind point.
     * @throws IllegalArgumentException Thrown, if the passed start, middle or end degree is negative or NaN or
     *                                  infinite,
     *                                  or if a passed abbreviation or point is not filled.
     */
    CardinalPoint(double startDegrees, double middleDegrees, double endDegrees, String shortAbbreviation, String longAbbreviation, String compassPoint, String traditionalWindPoint)
    {
        // The degree bounds are compared directly in find, so each one must be a finite,
        // non-negative number.
        if (startDegrees < 0 || Double.isInfinite(startDegrees) || Double.isNaN(startDegrees))
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed start"
                    + " degree value \"" + startDegrees + "\" is invalid.");
        }
        if (middleDegrees < 0 || Double.isInfinite(middleDegrees) || Double.isNaN(middleDegrees))
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed middle"
                    + " degree value \"" + middleDegrees + "\" is invalid.");
        }
        if (endDegrees < 0 || Double.isInfinite(endDegrees) || Double.isNaN(endDegrees))
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed end"
                    + " degree value \"" + endDegrees + "\" is invalid.");
        }
        // A null string fails here with a NullPointerException instead of an
        // IllegalArgumentException.
        if (shortAbbreviation.trim().isEmpty())
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed short"
                    + " abbreviation doesn't contain any character.");
        }
        if (longAbbreviation.trim().isEmpty())
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed long"
                    + " abbreviation doesn't contain any character.");
        }
        if (compassPoint.trim().isEmpty())
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed compass"
                    + " point doesn't contain any character.");
        }
        if (traditionalWindPoint.trim().isEmpty())
        {
            throw new IllegalArgumentException("The compass cardinal could not been created, because the passed"
                    + " traditional wind point doesn't contain any character.");
        }

        this.startDegrees = startDegrees;
        this.middleDegrees = middleDegrees;
        this.endDegrees = endDegrees;
        this.shortAbbreviation = shortAbbreviation;
        this.longAbbreviation = longAbbreviation;
        this.compassPoint = compassPoint;
        this.traditionalWindPoint = traditionalWindPoint;
    }

    //endregion

    //region Static methods

    /**
     * Finds and returns the compass cardinal point for the passed degree.
     *
     * @param degrees The degrees for which the compass cardinal point should be returned. Has to be in [0, 360).
     * @return The compass cardinal degree interval for the passed position.
     * @throws IllegalArgumentException Thrown, if the passed degrees are not in [0, 360) or NaN or infinite.
     */
    public static CardinalPoint find(double degrees)
    {
        //region Parameter Check

        if (degrees < 0 || degrees >= 360.0 || Double.isInfinite(degrees) || Double.isNaN(degrees))
        {
            throw new IllegalArgumentException("The cardinal point could not been searched, because the passed azimuth"
                    + " degrees \"" + degrees + "\" are invalid. Only values in the interval [0, 360) are allowed.");
        }

        //endregion

        //region Find cardinal point

        CardinalPoint result;
        //North wraps around 0 degrees, so it covers both ends of the interval
        if (degrees >= CardinalPoint.N.startDegrees || degrees >= 0.0 && degrees <= CardinalPoint.N.endDegrees)
        {
            result = CardinalPoint.N;
        }
        else if (degrees >= CardinalPoint.NBE.startDegrees && degrees <= CardinalPoint.NBE.endDegrees)
        {
            result = CardinalPoint.NBE;
        }
        else if (degrees >= CardinalPoint.NNE.startDegrees && degrees <= CardinalPoint.NNE.endDegrees)
        {
            result = CardinalPoint.NNE;
        }
        else if (degrees >= CardinalPoint.NEBN.startDegrees && degrees <= CardinalPoint.NEBN.endDegrees)
        {
            result = CardinalPoint.NEBN;
        }
        else if (degrees >= CardinalPoint.NE.startDegrees && degrees <= CardinalPoint.NE.endDegrees)
        {
            result = CardinalPoint.NE;
        }
        else if (degrees >= CardinalPoint.NEBE.startDegrees && degrees <= CardinalPoint.NEBE.endDegrees)
        {
            result = CardinalPoint.NEBE;
        }
        else if (degrees >= CardinalPoint.ENE.startDegrees && degrees <= CardinalPoint.ENE.endDegrees)
        {
            result = CardinalPoint.ENE;
        }
        else if (degrees >= CardinalPoint.EBN.startDegrees && degrees <= CardinalPoint.EBN.endDegrees)
        {
            result = CardinalPoint.EBN;
        }
        else if (degrees >= CardinalPoint.E.startDegrees && degrees <= CardinalPoint.E.endDegrees)
        {
            result = CardinalPoint.E;
        }
        else if (degrees >= CardinalPoint.EBS.startDegrees && degrees <= CardinalPoint.EBS.endDegrees)
        {
            result = CardinalPoint.EBS;
        }
        else if (degrees >= CardinalPoint.ESE.startDegrees && degrees <= CardinalPoint.ESE.endDegrees)
        {
            result = CardinalPoint.ESE;
        }
        else if (degrees >= CardinalPoint.SEBE.startDegrees && degrees <= CardinalPoint.SEBE.endDegrees)
        {
            result = CardinalPoint.SEBE;
        }
        else if (degrees >= CardinalPoint.SE.startDegrees && degrees <= CardinalPoint.SE.endDegrees)
        {
            result = CardinalPoint.SE;
        }
        else if (degrees >= CardinalPoint.SEBS.startDegrees && degrees <= CardinalPoint.SEBS.endDegrees)
        {
            result = CardinalPoint.SEBS;
        }
        else if (degrees >= CardinalPoint.SSE.startDegrees && degrees <= CardinalPoint.SSE.endDegrees)
        {
            result = CardinalPoint.SSE;
        }
        else if (degrees >= CardinalPoint.SBE.startDegrees && degrees <= CardinalPoint.SBE.endDegrees)
        {
            result = CardinalPoint.SBE;
        }
        else if (degrees >= CardinalPoint.S.startDegrees && degrees <= CardinalPoint.S.endDegrees)
        {
            result = CardinalPoint.S;
        }
        else if (degrees >= CardinalPoint.SBW.startDegrees && degrees <= CardinalPoint.SBW.endDegrees)
        {
            result = CardinalPoint.SBW;
        }
        else if (degrees >= CardinalPoint.SSW.startDegrees && degrees <= CardinalPoint.SSW.endDegrees)
        {
            result = CardinalPoint.SSW;
        }
        else if (degrees >= CardinalPoint.SWBS.startDegrees && degrees <= CardinalPoint.SWBS.endDegrees)
        {
            result = CardinalPoint.SWBS;
        }
        else if (degrees >= CardinalPoint.SW.startDegrees && degrees <= CardinalPoint.SW.endDegrees)
        {
            result = CardinalPoint.SW;
        }
        else if (degrees >= CardinalPoint.SWBW.startDegrees && degrees <= CardinalPoint.SWBW.endDegrees)
        {
            result = CardinalPoint.SWBW;
        }
        else if (degrees >= CardinalPoint.WSW.startDegrees && degrees <= CardinalPoint.WSW.endDegrees)
        {
            result = CardinalPoint.WSW;
        }
        else if (degrees >= CardinalPoint.WBS.startDegrees && degrees <= CardinalPoint.WBS.endDegrees)
        {
            result = CardinalPoint.WBS;
        }
        else if (degrees >= CardinalPoint.W.startDegrees && degrees <= CardinalPoint.W.endDegrees)
        {
            result = CardinalPoint.W;
        }
        else if (degrees >= CardinalPoint.WBN.startDegrees && degrees <= CardinalPoint.WBN.endDegrees)
        {
            result = CardinalPoint.WBN;
        }
        else if (degrees >= CardinalPoint.WNW.startDegrees && degrees <= CardinalPoint.WNW.endDegrees)
        {
            result = CardinalPoint.WNW;
        }
        else if (degrees >= CardinalPoint.NWBW.startDegrees && degrees <= CardinalPoint.NWBW.endDegrees)
        {
            result = CardinalPoint.NWBW;
        }
        else if (degrees >= CardinalPoint.NW.startDegrees && degrees <= CardinalPoint.NW.endDegrees)
        {
            result = CardinalPoint.NW;
        }
        else if (degrees >= CardinalPoint.NWBN.startDegrees && degrees <= CardinalPoint.NWBN.endDegrees)
        {
            result = CardinalPoint.NWBN;
        }
        else if (degrees >= CardinalPoint.NNW.startDegrees && degrees <= CardinalPoint.NNW.endDegrees)
        {
            result = CardinalPoint.NNW;
        }
        else if (degrees >= CardinalPoint.NBW.startDegrees && degrees <= CardinalPoint.NBW.endDegrees)
        {
            result = CardinalPoint.NBW;
        }
        else
        {
            // The starts sit slightly above the previous end, for example 16.87500000000001 after
            // 16.875. A degree falling in such a tiny gap matches no branch and gives null.
            result = null;
        }

        //endregion

        return result;
    }

    //endregion

}
