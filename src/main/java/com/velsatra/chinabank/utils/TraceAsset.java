/*
 * Reads a text asset of comma-separated lines into a list of map points, using the second and
 * third fields as latitude and longitude. A point equal to the one just before it is dropped. Any
 * failure stops the read, prints the error, and returns the points gathered so far.
 */
package com.velsatra.chinabank.utils;

import android.content.res.AssetManager;

import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析asset路径的轨迹点文件
 */
public class TraceAsset {

    public static List<LatLng> parseLocationsData(AssetManager assetManager, String file) {
        List<LatLng> result = new ArrayList<>();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStream = assetManager.open(file);
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            String readLine = null;
            while ((readLine = reader.readLine()) != null) {
                String[] tempArray = readLine.split(",");
                // For a line "x,39.9,116.4" this gives LatLng(39.9, 116.4). A line with fewer than
                // three fields or a non-numeric value throws, which ends the loop.
                LatLng location = new LatLng(Double.parseDouble(tempArray[1]), Double.parseDouble(tempArray[2]));
                // skip a point identical to the previous one
                if (result.size() != 0 && location.toString().equals(result.get(result.size() - 1).toString())) {
                    continue;
                }
                result.add(location);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closes the outermost reader first; a failure there skips the remaining closes.
            try {
                if (null != reader)
                    reader.close();
                if (null != inputStreamReader)
                    inputStreamReader.close();
                if (null != inputStream)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
