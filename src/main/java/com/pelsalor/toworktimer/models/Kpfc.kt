/*
 * Four fixed constants with no behaviour of their own.
 */
package com.pelsalor.toworktimer.models

enum class Kpfc {
    Cal, Prot, Fat, Carb
}
