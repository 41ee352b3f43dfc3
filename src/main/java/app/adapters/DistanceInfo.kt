package app.adapters

/**
 * Callers name the distance badge DistanceInfo; it is the same value as InfoAdminDistance.
 */
typealias DistanceInfo = InfoAdminDistance
