/*
 * Turns a fixed list of SVG path commands into an Android Path and hands out scaled versions,
 * cached by requested size. buildPath replays the commands and tracks the current point and the
 * last control point, so relative and smooth curves resolve to absolute coordinates. getPath
 * builds, scales and stores a path the first time a size is asked for.
 */
package com.yahoo.mobile.common.views;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A SVG icon defined by path information.
 */
class SvgIconPaths {
	private final RectF bounds = new RectF();
	private final Matrix matrix = new Matrix();
	private final Map<Integer, Path> pathCache = new HashMap<Integer, Path>();
	private final List<Pair<Character, float[]>> commands = new ArrayList<Pair<Character, float[]>>();

	/**
	 * One move followed by absolute and relative cubic curves; the last curve ends back at the
	 * starting point 242.3, 23.7.
	 */
	SvgIconPaths(){
		commands.add(new Pair<Character, float[]>('M', new float[]{242.3f, 23.7f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{-19.5f, 6.3f, -38.0f, 14.1f, -55.4f, 23.1f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{-26.2f, 13.5f, -50.2f, 30.1f, -71.8f, 49.8f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{78.8f, 129.4f, 50.0f, 171.0f, 30.3f, 221.2f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{10.1f, 271.4f, 0.0f, 331.0f, 0.0f, 400.0f}));
		commands.add(new Pair<Character, float[]>('s', new float[]{10.1f, 128.6f, 30.3f, 178.8f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{50.6f, 629.0f, 78.8f, 670.6f, 115.0f, 703.4f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{36.2f, 32.9f, 78.6f, 57.1f, 127.3f, 72.9f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{48.6f, 15.8f, 101.0f, 23.8f, 157.0f, 23.8f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{57.0f, 0.0f, 109.7f, -7.9f, 158.4f, -23.7f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{15.8f, -5.1f, 31.0f, -11.3f, 45.6f, -18.2f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{30.1f, -14.4f, 57.4f, -32.5f, 81.8f, -54.6f}));
		commands.add(new Pair<Character, float[]>('c', new float[]{36.2f, -32.8f, 64.4f, -74.3f, 84.6f, -124.6f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{789.9f, 528.6f, 800.0f, 469.0f, 800.0f, 400.0f}));
		commands.add(new Pair<Character, float[]>('s', new float[]{-10.1f, -128.6f, -30.3f, -178.8f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{749.4f, 171.0f, 721.2f, 129.4f, 685.0f, 96.6f}));
		commands.add(new Pair<Character, float[]>('s', new float[]{-78.6f, -57.1f, -127.3f, -72.9f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{509.0f, 7.9f, 456.2f, 0.0f, 399.4f, 0.0f}));
		commands.add(new Pair<Character, float[]>('C', new float[]{343.4f, 0.0f, 291.0f, 7.9f, 242.3f, 23.7f}));
	}

	/**
	 * The holder's field is initialized when it is first read, so the instance is created on first
	 * use rather than when this class loads.
	 */
	static public SvgIconPaths getInstance(){ return IconPathsHolder.INSTANCE; }

	/**
	 * Repeated calls with the same size return the same Path object, so a caller that changes it
	 * changes what later callers get.
	 */
	public Path getPath(final int size) {
		Path path = pathCache.get(size);

		if (path == null) {
			path = buildPath();

			path.computeBounds(bounds, true);
			// Scaling both axes by the smaller ratio keeps the aspect ratio and fits both sides
			// within size; for bounds 800 wide and 800 tall and a size of 48, the scale is 0.06.
			// Only scaling is applied, so any offset of the bounds from the origin is scaled too.
			final float scale = Math.min(
					size / bounds.width(),
					size / bounds.height()
			);
			matrix.setScale(scale, scale);
			path.transform(matrix);
			matrix.reset();
			pathCache.put(size, path);
		}
		return path;
	}

	Path buildPath(){
		final Path path = new Path();

		float lastCtrlY = 0f, lastCtrlX = 0f;
		float lastY = 0f, lastX = 0f;
		// once a curve has been drawn this stays set for the rest of the path
		boolean wasPreviousControlPoint = false;

		for (final Pair<Character, float[]> commandArgs : commands) {
			final char command = commandArgs.first;
			float[] args = commandArgs.second;
			float x;
			float y;
			float ctrlX2;
			if (command == 'M' || command == 'm'){
				x = args[0];
				y = args[1];
				if(command == 'm') {
					path.rMoveTo(x, y);
					x += lastX;
					y += lastY;
				}else{
					path.moveTo(x, y);
				}
				ctrlX2 = lastCtrlX;
			}

			else if(command == 'C' || command == 'c'){
				float ctrlX1 = args[0];
				float ctrlY1 = args[1];
				ctrlX2 = args[2];
				float ctrlY2 = args[3];
				x = args[4];
				y = args[5];

				// Relative curves add the current point to every coordinate; for the first c after
				// M 242.3, 23.7, the end point becomes 186.9, 46.8.
				if (command == 'c') {
					ctrlX1 += lastX;
					ctrlX2 += lastX;
					x += lastX;
					ctrlY1 += lastY;
					ctrlY2 += lastY;
					y += lastY;
				}
				path.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, x, y);
				lastCtrlY = ctrlY2;
				wasPreviousControlPoint = true;
			}
			else if(command == 'S' || command == 's'){
				ctrlX2 = args[0];
				float ctrlY2 = args[1];
				x = args[2];
				y = args[3];

				if (command == 's') {
					ctrlX2 += lastX;
					x += lastX;
					ctrlY2 += lastY;
					y += lastY;
				}

				// first control point is the reflection of the previous second control point
				final float reflectX = 2 * lastX - lastCtrlX;
				final float reflectY = 2 * lastY - lastCtrlY;
				// After the C ending at 0, 400 with second control 0, 331, the s that follows gets
				// first control 0, 469 and ends at 30.3, 578.8.
				path.cubicTo(reflectX, reflectY, ctrlX2, ctrlY2, x, y);

				wasPreviousControlPoint = true;
				lastCtrlY = ctrlY2;
			}
			else{
					// Any other command letter stops the build and returns the curves drawn so
					// far.
					return path;
			}
				// Until a curve has been drawn, the stored control point follows the current
				// point, so a smooth curve right after a move reflects onto the move point itself.
				if (!wasPreviousControlPoint) {
					lastCtrlY = y;
					ctrlX2 = x;
				}
				lastCtrlX = ctrlX2;
				lastY = y;
				lastX = x;
		}
		return path;
	}


}
