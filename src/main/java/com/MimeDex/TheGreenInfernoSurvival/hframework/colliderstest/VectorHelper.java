/*
 * Provides 2D geometry helpers for a separating-axis collision test on oriented rectangles, plus
 * in-place rotation of 2D and 3D points around a center. Most methods write into scratch vectors,
 * ranges and segments owned by the instance and return them, so a result stays valid only until
 * the next call that reuses the same scratch object. separatingAxisForOrientedRectangle ties the
 * pieces together: it builds two opposite edges with orientedRectangleEdge, projects them and the
 * axis with projectSegment, merges the edge ranges with rangeHull and tests the result with
 * overlappingRanges. getInstance lazily creates one instance shared through the static field.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class VectorHelper
{
    /**
     * Set by getInstance on its first call and null until then.
     */
    static public VectorHelper shared;


    /**
     * Scratch vectors: v1 and v2 are overwritten by orientedRectangleEdge, parallelVectors and
     * projectVector, so a vector returned by one of them is changed by the next such call.
     */
    Vector2 v1,v2,v3;
    Vector2 vextern1, vextern2, vextern3;

    /**
     * rangeHull writes r1 and returns it, so each rangeHull call replaces the previous result.
     */
    Range r1,r2,r3,r4;
    /**
     * s1 and s2 receive the two rectangle edges built in separatingAxisForOrientedRectangle.
     */
    Segment s1,s2,s3,s4;

    public VectorHelper()
    {
        v1  = new Vector2();
        v2  = new Vector2();
        v3  = new Vector2();

        vextern1 = new Vector2();
        vextern2 = new Vector2();
        vextern3 = new Vector2();

        r1 = new Range(0, 0);
        r2 = new Range(0, 0);
        r3 = new Range(0, 0);
        r4 = new Range(0, 0);

        s1 = new Segment( 0, 0, 0, 0); s2 = new Segment( 0, 0, 0, 0);
        s3 = new Segment( 0, 0, 0, 0); s4 = new Segment( 0, 0, 0, 0);
    }

    public static VectorHelper getInstance()
    {
        if ( shared == null )
            shared = new VectorHelper();
        return shared;
    }



    /** Check if the min-max interval's intersecting */
    boolean overlapping(float _minA, float _maxA, float _minB, float _maxB)
    {
        // Intervals are closed, so touching endpoints count as overlapping: [0,1] and [1,2] give
        // 1<=1 and 0<=2, hence true. Each minimum is assumed not to exceed its maximum.
        return ( _minB <= _maxA ) && ( _minA <= _maxB );
    }
    /** Wrapper function for Range instances */
    boolean overlappingRanges(Range _a, Range _b)
    {
        return overlapping(_a.minimum, _a.maximum, _b.minimum, _b.maximum);
    }
/** Helper functions equalFloats */
boolean equalFloats(float _a, float _b)
{
    //@info: What epsilon should I use here?
    float threshold = 0.00012207031f;

    // The tolerance is absolute and strict, so it does not scale with the size of the values
    // compared.
    return Math.abs(_a-_b) < threshold;
}

/** Change range parameters with hull */
Range rangeHull(Range _a, Range _b)
{
    // Example: [1,3] and [2,5] give r1 = [1,5].
    r1.minimum = ( _a.minimum < _b.minimum ) ? _a.minimum : _b.minimum;
    r1.maximum = ( _a.maximum > _b.maximum ) ? _a.maximum : _b.maximum;
    return r1;
}
/** Rotate given vector 90° */
Vector2 rotateVector90(Vector2 _v)
{
    float x = _v.x, y = _v.y;
    // Quarter turn counterclockwise in place: (1,0) becomes (0,1), and the argument itself is
    // changed and returned.
    _v.x = -y; _v.y = x;
    return _v;
}
/** Calculate if two given vectors are parallel */
boolean parallelVectors(Vector2 _a, Vector2 _b)
{
    // A copy of _a is rotated, so _a is left as it was. The tolerance is absolute, so a zero
    // vector counts as parallel to anything.
    rotateVector90(v1.set(_a));
    return equalFloats(0, v1.dot(_b));
}
/** Check if two Vectr2 are equal */
boolean equalVectors(Vector2 _a, Vector2 _b)
{
    return equalFloats(_a.x-_b.x,0) && equalFloats(_a.y-_b.y,0);
}
/** Get the edge of an oriented rectangle and return it as a Segment */
Segment orientedRectangleEdge(OrientedRectangle _r, int _nr, Segment _s)
{
    Segment edge = _s;
    Vector2 a = v1.set(_r.half_extend);
    Vector2 b = v2.set(_r.half_extend);

    // Starting from (hx,hy): case 0 gives (-hx,hy)->(hx,hy), case 1 (hx,hy)->(hx,-hy), case 2
    // (hx,-hy)->(-hx,-hy), case 3 (-hx,-hy)->(-hx,hy). This walks the corners clockwise. A
    // negative _nr leaves a negative remainder and falls into default.
    switch ( _nr % 4 ) {
        case 0:                 a.x = -a.x;         break;
        case 1:                 b.y = -b.y;         break;
        case 2: a.y = -a.y;     negateVector(b);    break;
        default:                negateVector(a);    b.x = -b.x;     break;
    }

    // Corners are rotated in local space before being moved to the center; in the other order they
    // would turn around the origin.
    a.rotate(_r.rotation); a.add(_r.center);
    b.rotate(_r.rotation); b.add(_r.center);

    edge.point1.set(a); edge.point2.set(b);
    return edge;
}

/** Check if the given axis segment separates itself from an oriented rectangle */
boolean separatingAxisForOrientedRectangle(Segment _axis, OrientedRectangle _r)
{
    Range r1 = this.r1;
    Range r2 = this.r2;
    Range r3 = this.r3;
    Range r4 = this.r4;

    Segment rEdge0 = orientedRectangleEdge(_r, 0, s1);
    Segment rEdge2 = orientedRectangleEdge(_r, 2, s2);

    // The edges are built first because orientedRectangleEdge also writes v1 and would overwrite
    // n. The axis is projected onto its own direction.
    Vector2 n = v1.set(_axis.point1).sub(_axis.point2);

    Range axisRange = projectSegment(_axis, n);
    Range r0Range   = projectSegment(rEdge0, n);
    Range r2Range   = projectSegment(rEdge2, n);

    // Edges 0 and 2 are opposite, so together they hold all four corners, and their hull is the
    // whole rectangle's projection onto n.
    Range rProjection = rangeHull(r0Range, r2Range);
    return !overlappingRanges(axisRange, rProjection);
}

/** Project a line segment onto a given vector which describes the separation axis */
Range projectSegment(Segment _s, Vector2 _onto)
{
    // The result is stored in the segment's own range, so projecting _axis changes _axis.range.
    // sort puts the smaller dot product in minimum.
    Range r = _s.range;
    r.minimum = _onto.dot(_s.point1);
    r.maximum = _onto.dot(_s.point2);
    r.sort();
    return r;
}
/** Simply rotate the given vector by 180°. */
Vector2 negateVector(Vector2 _v)
{
    float x = _v.x, y = _v.y;
    _v.x = -x; _v.y = -y;
    return _v;
}
/** Vector projection. v = _project, n = _onto  */
Vector2 projectVector(Vector2 _project, Vector2 _onto)
{
    float d = _onto.dot(_onto);
    Vector2 vector;
    // A zero-length _onto gives no direction to project on, so it is copied into v1 and returned
    // instead of dividing by zero.
    if ( 0 != d ) {
        float dp = _onto.dot(_project);
        vector = v1.set(_onto).scl(dp / d);

    } else {
        v1.set(_onto);
        vector = v1;
    }

    return vector;
}


    public void rotarVector2EnCentro( Vector2 _original, Vector2 _centro, float _az)
    {
        // Rotates counterclockwise by _az degrees around _centro, in place. MathUtils sin and cos
        // come from a lookup table, so results are approximate: (1,0) turned 90 about the origin
        // gives about (0,1).
        float ang = _az * MathUtils.degreesToRadians;
        float sz = MathUtils.sin(ang);
        float cz = MathUtils.cos(ang);
        float x1f = _original.x;
        float y1f = _original.y;

        float x1 = _centro.x + ((x1f - _centro.x) * cz  - (y1f - _centro.y) * sz);
        float y1 = _centro.y + ((x1f - _centro.x) * sz + (y1f - _centro.y) * cz);

        _original.set(x1,y1);

    }

    public static void rotarVector3EnCentro( Vector3 _original, Vector3 _centro, float ax, float ay,float az )
    {

        float ang = ax * MathUtils.degreesToRadians;
        float cx = MathUtils.cos(ang);
        float sx = MathUtils.sin(ang);
        ang = ay * MathUtils.degreesToRadians;
        float cy = MathUtils.cos(ang);
        float sy = MathUtils.sin(ang);
        ang = az * MathUtils.degreesToRadians;
        float cz = MathUtils.cos(ang);
        float sz = MathUtils.sin(ang);

        float x1f = _original.x;
        float y1f = _original.y;
        float z1f = _original.z;

        float x1;
        float y1;
        float z1;

        // Rotations run about z, then y, then x, each feeding the next. An axis whose angle is
        // exactly 0 is skipped. The order matters because rotations do not commute.
        if (az!=0 )
        {
            x1 = _centro.x + ((x1f - _centro.x) * cz  - (y1f - _centro.y) * sz);
            y1 = _centro.y + ((x1f - _centro.x) * sz + (y1f - _centro.y) * cz);
            z1 = z1f;

            x1f = x1;
            y1f = y1;
            z1f = z1;

        }

        if (ay!=0)
        {
            x1 = _centro.x +  ((x1f - _centro.x) * cy + (- _centro.z + z1f) * sy);
            y1 = y1f;
            z1 = _centro.z + (  - (x1f - _centro.x) * sy + (- _centro.z + z1f) * cy);

            x1f = x1;
            y1f = y1;
            z1f = z1;
        }

        if (ax!=0)
        {
            x1 = x1f;
            y1 = _centro.y + ((y1f - _centro.y) * cx - (z1f - _centro.z) * sx);
            z1 = _centro.z + ((y1f - _centro.y) * sx + (z1f - _centro.z) * cx);

            x1f = x1;
            y1f = y1;
            z1f = z1;
        }

        _original.set(x1f ,y1f, z1f);

    }

}
