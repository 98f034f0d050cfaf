/*
 * Static helpers that scale a value by a factor chosen from a fixed table by position, plus two
 * methods that combine battery values according to an option position.
 */
package com.dranetra.wapda.billchecker.calculator;

public class UnitConvertor {

    public static double prefixConvertToBaseValue;
    /**
     * Looks up a multiplier by position, stores it in the shared static field and returns it;
     * positions outside 0 to 7 throw ArrayIndexOutOfBoundsException.
     */
    public static double prefixConvertToBaseMethod(int prefixPos){
        double[] convertPrefixToBaseList = {1,0.001,0.000001,0.000000001,0.000000000001
                ,1000,1000000,1000000000};
        prefixConvertToBaseValue = convertPrefixToBaseList[prefixPos];
        return prefixConvertToBaseValue;
    }

    public static double lengthInMeters(double dataET, int unitMeasure){
        double[] toMeter = {0.3048,1,0.01,0.001,0.9144,0.0254};
        return  dataET * toMeter[unitMeasure];
    }

    public static double lengthInFeet(double dataET, int unitMeasure){
        double[] toFeet = {1, 3.28084, 0.0328084, 0.00328084, 3.000000096, .083333336};
        return  dataET * toFeet[unitMeasure];
    }

    /**
     * Option 2 multiplies capacity by the count (100 with 4 batteries gives 400), options 0 and 1
     * return it unchanged, and any other option gives 0.0.
     */
    public static double batteriesCapacity(int optionPos, int numOfBat, double batteryCapacity){
        double res;
        if (optionPos == 2){
            res = batteryCapacity * numOfBat;
        }else if (optionPos == 1){
            res = batteryCapacity;
        }else if (optionPos == 0){
            res = batteryCapacity;
        }else {
            res = 0.0;
        }
        return res;
    }

    /**
     * Mirrors batteriesCapacity with options 1 and 2 swapped: option 1 gives 12 * 4 = 48 for a
     * value of 12 with 4 batteries.
     */
    public static double batteriesVoltage(int optionPos, double batteryVoltage,int numOfBat){
        double res;
        if (optionPos == 2){
            res = batteryVoltage;
        }else if (optionPos == 1){
            res = batteryVoltage * numOfBat ;
        }else if (optionPos == 0){
            res = batteryVoltage;
        }else {
            res = 0.0;
        }
        return res;
    }


}
