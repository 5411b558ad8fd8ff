/*
 * Holds a field a, starting at 5, which inner class aa's dosth sets to 6 through this@Kent.
 */
package evbevan.test

class Kent {


       var a = 5;

    inner class dd{
        fun dosth(){

        }
    }


    inner class aa{
        fun dosth(){
            this@Kent.a = 6
        }

    }


}
